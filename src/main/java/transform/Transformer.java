/*
 * Declares one operation that turns a payload into a resulting payload, given the request context.
 */
package transform;

import request.RequestContext;

import payload.Payload;

public interface Transformer {
    Payload transform(Payload payload, RequestContext requestContext);
}

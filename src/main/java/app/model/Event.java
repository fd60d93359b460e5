/*
 * Pairs a payload with optional LoginRequest product data as a value. equals and hashCode both use
 * the payload, the fixed Priority.DEFAULT and the product data, treating two null product data
 * values as equal, so equal events hash alike.
 */
package app.model;

import payload.Payload;

public final class Event
{
    /**
     * Must not be null: equals and hashCode call its methods directly.
     */
    public final Object payload;
    public final LoginRequest productData;

    public Event(Payload payload, LoginRequest productData)
    {
        this.payload = payload;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof Event) {
            final Event event = (Event)o;
            if (this.payload.equals(event.payload) && Priority.DEFAULT.equals(Priority.DEFAULT)) {
                final LoginRequest otherProductData = event.productData;
                final LoginRequest ownProductData = this.productData;
                if (ownProductData == null) {
                    if (otherProductData == null) {
                        return true;
                    }
                }
                else if (ownProductData.equals(otherProductData)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        final int payloadHash = this.payload.hashCode();
        final int priorityHash = Priority.DEFAULT.hashCode();
        final LoginRequest productData = this.productData;
        int productDataHash;
        if (productData == null) {
            productDataHash = 0;
        }
        else {
            productDataHash = productData.hashCode();
        }
        // Each part is folded in by multiplying by 1000003 and XOR-ing the next hash, so order
        // matters; null product data contributes 0.
        return ((payloadHash ^ 0xD5009D89) * 1000003 ^ priorityHash) * 1000003 ^ productDataHash;
    }

    @Override
    public final String toString() {
        // The code field is always printed as null, and priority always as Priority.DEFAULT.
        final StringBuilder sb = new StringBuilder("Event{code=");
        sb.append((Object)null);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", priority=");
        sb.append((Object)Priority.DEFAULT);
        sb.append(", productData=");
        sb.append(this.productData);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * Wraps a non-null encoding name as a value: the constructor refuses null, and equals and hashCode
 * both depend only on that name, so equal names give equal hashes.
 */
package app.model;

import util.StringFormatter;

public final class Encoding
{
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        return (this == o) || ((o instanceof Encoding) && this.name.equals(((Encoding)o).name));
    }

    @Override
    public final String toString() {
        return StringFormatter.build(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode() ^ 0xF4243;
    }
}

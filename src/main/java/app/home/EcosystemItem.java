/*
 * Immutable holder for one ecosystem entry: a name, an image URL and a target URL, each set once.
 */
package app.home;

/**
 * One app of the ecosystem list.
 */
public final class EcosystemItem {
    public final String name;
    public final String imageUrl;
    public final String url;

    public EcosystemItem(String name, String imageUrl, String url) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.url = url;
    }
}

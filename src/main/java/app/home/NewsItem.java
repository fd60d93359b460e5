/*
 * Holds the title and date strings that NewsAdapter shows in one row.
 */
package app.home;

public final class NewsItem
{
    public final String title;
    public final String date;

    public NewsItem(final String title, final String date) {
        this.title = title;
        this.date = date;
    }
}

package app.home;

/**
 * One member of the team list with the icons of its row.
 */
public final class TeamMember {
    public final int imageRes;
    public final String name;
    public final int statusRes;

    /**
     * Both ints are kept as given; nothing is looked up here.
     */
    public TeamMember(int imageRes, String name, int statusRes) {
        this.imageRes = imageRes;
        this.name = name;
        this.statusRes = statusRes;
    }
}

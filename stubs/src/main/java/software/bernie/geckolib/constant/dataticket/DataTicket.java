// Stand-in for GeckoLib (DataTicket): a plain replacement written from the mod's calls; it is not that library.
package software.bernie.geckolib.constant.dataticket;

public class DataTicket<D> {
    private final String id;
    private final Class<? extends D> type;

    public DataTicket(String id, Class<? extends D> type) {
        this.id = id;
        this.type = type;
    }

    public String id() {
        return id;
    }

    public Class<? extends D> objectType() {
        return type;
    }
}

package app.plan;

/** One row of a price history (factory price, public subsidy or trend subsidy) by date. */
public class PriceItem {
    private int price;
    private String date = "";
    private String registerDate = "";
    private String releaseDate = "";

    public void setPrice(int price) { this.price = price; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public void setRegisterDate(String registerDate) { this.registerDate = registerDate; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
}

package app.plan;

/** One row of a price history (factory price, public subsidy or trend subsidy) by date. */
public class PriceItem {
    private int price;
    private String date = "";
    private String registerDate = "";
    private String releaseDate = "";

    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
    public String getRegisterDate() { return registerDate; }
    public void setRegisterDate(String registerDate) { this.registerDate = registerDate; }
    public String getReleaseDate() { return releaseDate; }
    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate; }
}

/*
 * Lists three discount kinds; parse returns the named constant, or PRICE when valueOf rejects the
 * name, including null.
 */
package app.plan;

public enum DiscountType2
{
    NONE,
    PERCENT,
    PRICE;
    
    public static DiscountType2 parse(String v)
    {
        DiscountType2 dt = DiscountType2.PRICE;
        try
        {
            dt = DiscountType2.valueOf(v);
        }
        catch (Exception exception) { }
        
        return dt;
    }
}

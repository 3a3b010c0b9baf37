/*
 * Named visual effects, each carrying a drawable resource id, a count and a speed as public final
 * fields; several entries use 0 for all three.
 */
package app.season;

import app.core.monkeysphone.R;

public enum SeasonEffect {

    NONE(0, 0, 0),
    SNOW(R.drawable.realsnow, 20, 5),
    RAIN(R.drawable.rain001, 30, 5),
    RAIN2(R.drawable.rain001, 70, 5),
    RAIN3(R.drawable.rain001, 70, 5),
    BLOSSOM(R.drawable.blossom001),
    BLOSSOM2(R.drawable.blossom002, 30, 5),
    FALLEN_LEAVES(R.drawable.leaves001, 7, 0),
    BEACH(0, 0, 0),
    WINTER(0, 0, 0),
    CHRISTMAS(R.drawable.realsnow, 20, 5),
    NEWYEAR(0, 0, 0),
    FLAG(0, 0, 0),
    SOLDIER(0, 0, 0),
    BUDDHA(0, 0, 0),
    CHUSEOK(0, 0, 0),
    CHILDREN(0, 0, 0),
    NOTICE(0, 0, 0);


    public final int resId;

    public final int count;

    public final int speed;

    /**
     * Shortcut for entries given only a resource id, filling in count 20 and speed 10; BLOSSOM is
     * the one entry that uses it.
     */
    SeasonEffect(int i) {
        this(i, 20, 10);
    }

    private SeasonEffect(int i, int i2, int i3) {
        this.resId = i;
        this.count = i2;
        this.speed = i3;
    }
}

package app.recorder;

/**
 * A static initialize method with an empty body.
 */
public abstract class RecorderInitializer {

    public static void initialize() {

    }


}

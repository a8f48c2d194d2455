/*
 * Holds constant arrays of integer resource ids under widget-named fields.
 */
package app.splash.dialog;

public final class StyleableIds {
    /**
     * The references are final but the array contents can still be changed in place by any caller.
     */
    public static final int[] iconAttrs = {2130903365, 2130903366, 2130903367, 2130903368, 2130903369, 2130903370, 2130903371, 2130903372};

    public static final int[] buttonAttrs = {2130903462, 2130903463, 2130903464, 2130903465, 2130903466, 2130903467, 2130903776, 2130903878, 2130903879};
    public static final int[] sliderAttrs = {2130903103, 2130903104};

    public static final int[] toggleAttrs = { 2130903345, 2130903416, 2130903424, 2130903778, 2130903788, 2130903791, 2130903880};
}

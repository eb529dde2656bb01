// Stand-in for the compiler runtime's LayoutValues: a screen's size and scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width;
    public int Height;
    public float Scale = 1f;

    public double getApproximateScreenSize() {
        double dpi = 160 * Scale;
        return Math.sqrt(Math.pow(Width / dpi, 2) + Math.pow(Height / dpi, 2));
    }

    @Override
    public String toString() {
        return Width + " x " + Height + ", scale = " + Scale + " (" + (int) (160 * Scale) + " dpi)";
    }
}

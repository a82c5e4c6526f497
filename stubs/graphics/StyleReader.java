// Stand-in for the typeface style reader: a font entry's weight and italic flag.
package graphics;

public interface StyleReader {
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}

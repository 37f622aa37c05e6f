/*
 * A mutable holder of four colour ints; each stays 0 until set.
 */
package uiconfig;

/**
 * Colours of a message box's texts; 0 keeps the colour of the box's layout.
 */
public class DialogConfig {
    public int titleColor;
    public int msgColor;
    public int confirmColor;
    public int cancelColor;
}

package adapter;

/**
 * Named only by an unused field of MaleActivity.
 */
public class ColorSelectorAdapter {
}

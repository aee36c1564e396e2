package Model;

/**
 * Item type of Fragments.DemoAdapter.
 */
public class DemoItem {
}

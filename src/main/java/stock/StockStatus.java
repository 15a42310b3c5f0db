package stock;

/**
 * One entry of a product's stock answer from the server. Nothing in the app reads its content yet:
 * the repository only hands the list on.
 */
public class StockStatus {
}

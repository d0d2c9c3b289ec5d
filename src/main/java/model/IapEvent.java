/*
 * Mutable purchase record: the item, currency, quantity and price, plus the purchase JSON and its
 * signature.
 */
package model;

/**
 * One in-app purchase as Tenjin's transaction takes it.
 */
public final class IapEvent {
    public String sku;
    public String currencyCode;
    public int quantity;
    public double price;
    public String json;
    public String signature;
}

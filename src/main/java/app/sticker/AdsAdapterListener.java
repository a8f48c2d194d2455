package app.sticker;

/**
 * Marks the screen that hosts the promo grid (Slash1). StickerAdapter opens the tapped link through
 * it.
 */
public interface AdsAdapterListener {
}

package app.photos.picker.model;

/**
 * Told about picker changes; LoadingEffects only stores it.
 */
public interface PickerListener {
}

package app.video.maker;

/**
 * State of the project being edited; LoadingEffects only holds the reference.
 */
public class ProjectState {
}

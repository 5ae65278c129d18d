package androidx.databinding;

/**
 * Written here because the data binding compiler, which generates it, is not part of this build.
 * The app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}

// Stand-in for the data-binding runtime: the component passed to bindings (the app declares no adapters on it).
package androidx.databinding;

public interface DataBindingComponent {
}

/*
 * Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates
 * per app (no registry serves it). The project's bindings only pass it along; no code asks it for a
 * binding adapter, so it is the empty interface a build without instance adapters gets.
 */
package androidx.databinding;

public interface DataBindingComponent {
}

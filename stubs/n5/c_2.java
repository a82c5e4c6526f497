// Stand-in for Kotlin's one-argument function type under an invented name.
package n5;

public interface c_2 {
    Object h(Object arg);
}

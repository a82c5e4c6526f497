// Stand-in for Kotlin's no-argument function type.
package functions;

public interface Action {
    Object invoke();
}

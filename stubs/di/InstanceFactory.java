// Stand-in for a dependency-injection factory: makes an instance.
package di;

public interface InstanceFactory {
    Object get();
}

// Stand-in for a dependency-injection provider: hands out an instance.
package inject;

public interface InstanceProvider {
    Object get();
}

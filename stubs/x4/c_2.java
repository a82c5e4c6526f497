// Stand-in for the consent SDK's update-success listener: told when the consent information is updated.
package x4;

public interface c_2 {
    void g();
}

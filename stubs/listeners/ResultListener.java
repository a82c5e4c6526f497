// Stand-in for a result listener: given the result.
package listeners;

public interface ResultListener {
    void onSuccess(Object result);
}

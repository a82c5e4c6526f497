// Stand-in for the Mobile Ads settable future: a CompletableFuture completed by set.
package support;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture extends CompletableFuture<Object> {
    public boolean set(Object value) {
        return complete(value);
    }
}

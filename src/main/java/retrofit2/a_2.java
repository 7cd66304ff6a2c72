/*
 * Static helpers that settle a CompletableFuture: b and e complete it with a value, and c and d
 * complete it exceptionally.
 */
package retrofit2;

import java.util.concurrent.CompletableFuture;

public abstract class a_2 {

    public static void b(CompletableFuture completableFuture, Object value) {
        // The boolean from complete is dropped, so a future that is already settled keeps its
        // first outcome.
        completableFuture.complete(value);
    }

    public static void c(CompletableFuture completableFuture, Throwable value) {
        completableFuture.completeExceptionally(value);
    }

    public static void d(CompletableFuture completableFuture, HttpException value) {
        completableFuture.completeExceptionally(value);
    }

    public static void e(CompletableFuture completableFuture, Response value) {
        completableFuture.complete(value);
    }
}

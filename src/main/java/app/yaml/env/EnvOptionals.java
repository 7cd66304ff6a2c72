/*
 * Returns an empty Optional for any EnvConfig and four strings, never reading them.
 */
package app.yaml.env;

import java.util.Optional;

import org.snakeyaml.engine.v2.env.EnvConfig;

public abstract class EnvOptionals {
    public static Optional emptyOptional(EnvConfig envConfig, String first, String second, String third, String fourth) {
        return Optional.empty();
    }
}

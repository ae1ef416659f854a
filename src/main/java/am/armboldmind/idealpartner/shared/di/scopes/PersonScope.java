/*
 * Runtime-retained javax.inject scope annotation; bindings marked with it share one instance per
 * scope.
 */
package am.armboldmind.idealpartner.shared.di.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PersonScope {
}

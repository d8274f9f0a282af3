// Stand-in for Realm's io.realm.annotations.Required: marks a field that may not be null (the proxies' schemas carry the flag).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Required {
}

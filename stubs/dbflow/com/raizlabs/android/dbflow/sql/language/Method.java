/*
 * Stand-in for the DBFlow runtime's Method, of which the app uses only COUNT(*).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final NameAlias nameAlias;

    private Method(String query) {
        this.nameAlias = new NameAlias(query);
    }

    public static Method count() {
        return new Method("COUNT(*)");
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }
}

// Stands in for Realm Java (io.realm.RealmConfiguration); see Store.java.
package io.realm;

import io.realm.annotations.RealmModule;
import java.io.File;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Which Realm to open. The name, in the application's files, picks the store: all instances opened
 * with one path share it for the life of the process; an in-memory one is emptied when its last
 * instance closes. Nothing is written to disk, so there is no migration: schemaVersion and
 * deleteRealmIfMigrationNeeded have nothing to act on.
 */
public class RealmConfiguration {

    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final boolean inMemory;
    private final Set<Class<?>> modelClasses;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        inMemory = builder.inMemory;
        modelClasses = Collections.unmodifiableSet(new LinkedHashSet<>(builder.modelClasses));
    }

    public String getRealmFileName() {
        return name;
    }

    /** Where the Realm lies: in the files of the application that Realm.init was last given. */
    public String getPath() {
        return new File(Realm.applicationContext.getFilesDir(), name).getPath();
    }

    boolean isInMemory() {
        return inMemory;
    }

    /** The classes the modules name; classes first used in the store join its schema as well. */
    Set<Class<?>> getModelClasses() {
        return modelClasses;
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private boolean inMemory;
        private final Set<Class<?>> modelClasses = new LinkedHashSet<>();

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Realm.init(context) has not run yet");
            }
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A Realm needs a name");
            }
            name = filename;
            return this;
        }

        public Builder inMemory() {
            inMemory = true;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Negative schema version " + schemaVersion);
            }
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule annotation = module == null ? null : module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module + " has no @RealmModule annotation");
            }
            Collections.addAll(modelClasses, annotation.classes());
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}

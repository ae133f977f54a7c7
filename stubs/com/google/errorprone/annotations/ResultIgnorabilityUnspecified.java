// Stand-in for the annotation Play services ship under this name (not in error_prone_annotations).
package com.google.errorprone.annotations;

public @interface ResultIgnorabilityUnspecified {
}

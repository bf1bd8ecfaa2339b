/*
 * An ArrayList of Titled elements with a type parameter bounded by Titled and no members of its
 * own.
 */
package io.aida.plato.model;

import java.util.ArrayList;

public class TitledList<T extends Titled> extends ArrayList<Titled>{
}

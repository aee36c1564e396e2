/*
 * Holds a list of Configs in a package-private field that has no accessors.
 */
package Model;

import java.util.ArrayList;

public class ConfigList {


    ArrayList<Configs> configs;
}

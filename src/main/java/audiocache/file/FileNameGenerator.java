package audiocache.file;

/**
 * Contract for classes responsible to generate cache file name in cache directory by given url.
 *
 */
public interface FileNameGenerator {

    /**
     * Generates cache file name by given url.
     *
     * @param url an url for generate file name
     */
    String generate(String url);
}

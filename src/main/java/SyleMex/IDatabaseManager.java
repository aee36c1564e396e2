/*
 * Declares closing the database connections and dropping the database.
 */
package SyleMex;

interface IDatabaseManager {

    void closeDbConnections();

    void dropDatabase();
}

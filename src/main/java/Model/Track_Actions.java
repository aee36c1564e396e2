/*
 * Holds one track's Lis, IsFav and Rating values keyed by T_Id. Every field is set to 0
 * explicitly, the same value an int gets by default, so a fresh instance reads all zeros.
 */
package Model;

public class Track_Actions {
    int Lis = 0;
    int IsFav = 0;
    int T_Id = 0;
    int Rating = 0;

    public int getRating() {
        return Rating;
    }

    public void setRating(int rating) {
        Rating = rating;
    }

    public int getT_Id() {
        return T_Id;
    }

    public void setT_Id(int t_Id) {
        T_Id = t_Id;
    }

    public int getIsFav() {
        return IsFav;
    }

    public void setIsFav(int isFav) {
        IsFav = isFav;
    }

    public int getLis() {
        return Lis;
    }

    public void setLis(int lis) {
        Lis = lis;
    }


}

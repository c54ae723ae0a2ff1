// Stand-in for ezy.boost.update's failure listener.
package ezy.boost.update;

public interface OnFailureListener {

    void onFailure(UpdateError error);
}

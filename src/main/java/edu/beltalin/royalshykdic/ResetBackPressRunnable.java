/*
 * Runnable that, when run, sets MainActivity's backPressedOnce flag back to false and does nothing
 * else.
 */
package edu.beltalin.royalshykdic;

class ResetBackPressRunnable implements Runnable {

    final MainActivity mainActivity;

    ResetBackPressRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        mainActivity.backPressedOnce = false;
    }

}

package fm.jiecao.jcvideoplayer_lib;

/**
 * Stand-in for the jiecao player's standard controls (the served player needs an unserved native
 * library). Only named as the player class; VideoActivity's MediaController gives the controls.
 */
public class JCVideoPlayerStandard {
}

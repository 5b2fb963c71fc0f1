// Stand-in for the BaseGameUtils sample library's SaveGame (no registry serves it): the activity
// only creates one.
package com.google.example.games.basegameutils;

public class SaveGame {
}

/*
 * Copies one mission_data row into named fields; the byte casts keep the low eight bits of
 * groundID and mapID, whose values in the table run 0 to 11.
 */
package game;

/**
 * 任务: one row of mission_data, {MainID, gameMode, missionKind, groundID, mapID}.
 */
public class Mission {

    public int MainID;
    /** 0, the only mode the game runs. */
    public int gameMode;
    public int missionKind;
    /** Index of groundColour. */
    public byte groundID;
    /** Map index; also names npcData&lt;mapID&gt;.mid. */
    public byte mapID;

    /** str is not used. */
    public Mission(int[] row, String[] str) {
        MainID = row[0];
        gameMode = row[1];
        missionKind = row[2];
        groundID = (byte) row[3];
        mapID = (byte) row[4];
    }
}

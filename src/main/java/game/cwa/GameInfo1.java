/*
 * Interface fields are implicitly public static final, so every table is built once when the
 * interface is initialised; the larger ones are filled by static helper methods, which interfaces
 * allow from Java 8. map_25 ties the tables together: its column 3 points to a mission_data row,
 * whose groundID and mapID then pick the ground folder and map. Because only the references are
 * final, any code can still change the cells, and every reader sees the change.
 */
package game.cwa;

import javax.microedition.lcdui.Image;

/**
 * Data tables of prices, stages, missions and enemy strengths. GameLogic implements this
 * interface and reads the fields unqualified; QCSCanvas and GameLogicAttachment read them as
 * GameLogic.X. Only the array references are final; the game rewrites shop_price[1] at run time.
 */
public interface GameInfo1 {
    /**
     * Row 0: shotgun ammo (8 shells), M4 ammo (30 rounds), blood pack, extra slot, then four
     * unused slots. Row 1: upgrade prices in pairs per shop item (firepower, reload): pistol 0/1,
     * M4 2/3, shotgun 4/5, rocket 6/7, shield 8/9, armour 10/11. Row 1 holds the level-1 prices
     * and is refreshed from shop_price_2 whenever the shop is shown.
     */
    int[][] shop_price = {
            {300, 300, 1500, 20000, 0, 0, 0, 0},
            {5500, 5000, 5500, 5000, 6500, 6000, 8000, 8000, 5000, 5000, 6000, 6000}
    };

    /**
     * Upgrade price by current level, one row per upgrade: 0 pistol firepower, 1 pistol reload,
     * 2 M4 firepower, 3 M4 reload, 4 shotgun firepower, 5 shotgun reload, 6 and 7 rocket, 8
     * shield, 9 pacemaker, 10 armour. Rows are 100 long, so any level up to 99 stays in range.
     */
    int[][] shop_price_2 = buildShopPrice2();

    /**
     * Level 0 and 1 cost the base price; each further level adds half of it, so level 9 of a
     * 5000 row costs 25000. The cheapest first upgrade (5000) needs two early wins on top of
     * the 3500 start money.
     */
    static int[][] buildShopPrice2() {
        // One base price per shop_price_2 row, rows 0 to 10, in the row order given above.
        int[] base = {5500, 5000, 5500, 5000, 6500, 6000, 8000, 8000, 5000, 6000, 6000};
        int[][] prices = new int[base.length][100];
        for (int r = 0; r < base.length; r++) {
            for (int level = 0; level < 100; level++) {
                // The division is integer: a 6500 row costs 6500 at level 1, 9750 at level 2 and
                // 16250 at level 4; level 99 gives at most 8000 * 50 = 400000, well inside int.
                prices[r][level] = level <= 1 ? base[r] : base[r] * (level + 1) / 2;
            }
        }
        return prices;
    }

    /**
     * Firepower shown per level (index = level, 0 unused): pistol, M4, shotgun. The values follow
     * the damage table of Gun, whose column is the level minus one.
     */
    int[][] gun_demage_num = {
            {0, 300, 350, 400, 500, 600, 700, 800, 900, 1000, 1200},
            {0, 100, 150, 200, 250, 300, 350, 400, 450, 500, 600},
            {0, 200, 200, 200, 300, 400, 500, 600, 700, 800, 1000}
    };

    /**
     * Chapter map images, loaded from /frame/lab/(i+10).png.
     */
    Image[] map_img = new Image[11];

    /**
     * One row {last mission index, 0, 0}: initMission builds mission_data rows 0..19.
     */
    int[][] mission_start_data = {{19, 0, 0}};

    /**
     * Mission rows {MainID, gameMode, missionKind, groundID, mapID}. MainID picks the ground
     * folder (0-5 topFloor, 6-11 topHill, 12-25 dust, 26-48 lab); missionKind is 2 (kill count),
     * 1 (timer) or 6 (boss in the first enemy of layer 1). Each folder has five missions: kill on
     * map A, timer on map B, kill on map B, timer on map A, boss on its boss map.
     */
    int[][] mission_data = {
            {0, 0, 2, 0, 0}, {1, 0, 1, 0, 1}, {2, 0, 2, 0, 1}, {3, 0, 1, 0, 0}, {4, 0, 6, 0, 2},
            {6, 0, 2, 1, 3}, {7, 0, 1, 1, 4}, {8, 0, 2, 1, 4}, {9, 0, 1, 1, 3}, {10, 0, 6, 1, 5},
            {12, 0, 2, 2, 6}, {13, 0, 1, 2, 7}, {14, 0, 2, 2, 7}, {15, 0, 1, 2, 6}, {16, 0, 6, 2, 8},
            {26, 0, 2, 3, 9}, {27, 0, 1, 3, 10}, {28, 0, 2, 3, 10}, {29, 0, 1, 3, 9}, {30, 0, 6, 3, 11}
    };

    /**
     * Stage grid: row chapter * 21 + stage over 15 blocks of 21 (chapters 0-13, plus block 14,
     * which the chapter index reaches after the last chapter is cleared). Columns: [2] stage kind
     * (-1 no stage, 0 start, 1 normal, 3 final), [3] mission_data index, [7]-[10] open the stage
     * 7 before, 7 after, 1 before, 1 after once this one is cleared, [11] gameLevel.
     */
    int[][] map_25 = buildMap25();

    /**
     * Every chapter starts at stage 7. Chapter 0 runs 7, 8, 9 (the tutorials: one kill, one timer
     * and one boss mission); the others follow one of three paths to the final stage 13; block 14
     * has one timer stage. A path entry is {stage, exits, mission slot}; exit bits 1 up, 2 down,
     * 4 left, 8 right; slot 0 kill A, 1 timer B, 2 kill B, 3 timer A, 4 boss.
     */
    static int[][] buildMap25() {
        // Index 0 is the tutorial path, 1 to 3 the three chapter paths, and 4 the single stage of
        // block 14.
        int[][][] paths = {
                {{7, 8, 0}, {8, 8, 1}, {9, 0, 4}},
                {{7, 8, 0}, {8, 8, 1}, {9, 9, 2}, {2, 0, 3}, {10, 8, 0}, {11, 10, 1},
                        {18, 0, 2}, {12, 8, 3}, {13, 0, 4}},
                {{7, 8, 0}, {8, 3, 1}, {15, 0, 2}, {1, 8, 3}, {2, 2, 0}, {9, 8, 1},
                        {10, 9, 2}, {3, 0, 3}, {11, 8, 0}, {12, 8, 1}, {13, 0, 4}},
                {{7, 8, 0}, {8, 2, 1}, {15, 8, 2}, {16, 8, 3}, {17, 9, 0}, {18, 0, 1},
                        {10, 8, 2}, {11, 9, 3}, {4, 0, 0}, {12, 8, 1}, {13, 0, 4}},
                {{7, 0, 3}}
        };
        // Per chapter: path, ground folder (0 topFloor, 1 topHill, 2 dust, 3 lab), gameLevel.
        int[][] chapters = {
                {0, 0, 0}, {1, 0, 0}, {2, 1, 0}, {3, 1, 0}, {1, 2, 1}, {2, 2, 1}, {3, 2, 1},
                {1, 3, 2}, {2, 3, 2}, {3, 3, 2}, {1, 0, 2}, {2, 1, 2}, {3, 2, 2}, {1, 3, 2},
                {4, 3, 2}
        };
        // Fifteen blocks of 21 give 315 rows, each with its own 12-column array.
        int[][] rows = new int[chapters.length * 21][];
        for (int ch = 0; ch < chapters.length; ch++) {
            int[][] path = paths[chapters[ch][0]];
            for (int st = 0; st < 21; st++) {
                rows[ch * 21 + st] = new int[12];
                // Every stage starts as -1, with no mission and no exits, until a path entry fills
                // it.
                rows[ch * 21 + st][2] = -1;
            }
            for (int i = 0; i < path.length; i++) {
                int[] row = rows[ch * 21 + path[i][0]];
                int slot = path[i][2];
                // Chapters past 9 get no kill target from the code, so they use timers only.
                if (ch > 9 && (slot == 0 || slot == 2)) {
                    // Kill on map A becomes timer on map A, and kill on map B becomes timer on map
                    // B, so the stage keeps its map.
                    slot = slot == 0 ? 3 : 1;
                }
                // The first entry is the start; the last entry, if it has no exits, is final.
                // Block 14's single entry {7, 0, 3} is therefore a start stage.
                row[2] = i == 0 ? 0 : (path[i][1] == 0 && i == path.length - 1 ? 3 : 1);
                // Chapter 5 (dust, folder 2) with slot 4 gives row 14, {16, 0, 6, 2, 8}: a boss
                // mission on map 8.
                row[3] = chapters[ch][1] * 5 + slot;
                // The exit bits are unpacked: stage 9 with exits 9 (1 | 8) sets [7] and [10],
                // which opens stage 2 (9 - 7) and stage 10 (9 + 1).
                row[7] = path[i][1] & 1;
                row[8] = (path[i][1] >> 1) & 1;
                row[9] = (path[i][1] >> 2) & 1;
                row[10] = (path[i][1] >> 3) & 1;
                // Final stages play one level harder, e.g. stage 13 of chapter 4 runs at level 2;
                // chapter 0's last stage also has kind 3 but stays at level 0.
                row[11] = chapters[ch][2] + (row[2] == 3 && ch > 0 ? 1 : 0);
            }
        }
        return rows;
    }

    /**
     * Enemy blood by kind 0-5 (prisoners, shield police, nurse, kind 4, hatted boss); the last
     * entry serves every kind without its own rule. Chapter 0 sets all blood to 1.
     */
    int[] enmey_blood_data = {300, 300, 400, 350, 300, 2500, 500};

    /**
     * Enemy attack per hit before the gameLevel multiplier (2 to 4); same order as the blood.
     */
    int[] enmey_attack_data = {25, 25, 30, 25, 25, 40, 30};

    /**
     * Enemy defence, multiplied by gameLevel + 1 and subtracted from each bullet's damage.
     */
    int[] enmey_def_data = {0, 0, 10, 5, 0, 20, 10};

    /**
     * Kill reward by enemy kind 0-30, in pairs {critical kill, normal kill}.
     */
    int[] enemy_price_data = buildEnemyPrice();

    /**
     * Kinds 0-5 have their own prices, boss kinds 23, 24, 28 and 30 a high one, the rest a
     * common one.
     */
    static int[] buildEnemyPrice() {
        // Two prices for each of the 31 kinds; a kind k reads slots 2k and 2k + 1.
        int[] prices = new int[62];
        int[] own = {60, 40, 60, 40, 90, 60, 80, 50, 60, 40, 1000, 800};
        for (int kind = 0; kind < 31; kind++) {
            if (kind < 6) {
                // own holds the six kinds 0 to 5 as {critical, normal} pairs.
                prices[kind * 2] = own[kind * 2];
                prices[kind * 2 + 1] = own[kind * 2 + 1];
            } else if (kind == 23 || kind == 24 || kind == 28 || kind == 30) {
                prices[kind * 2] = 1500;
                prices[kind * 2 + 1] = 1200;
            } else {
                prices[kind * 2] = 80;
                prices[kind * 2 + 1] = 50;
            }
        }
        return prices;
    }

    /**
     * Money for a won mission on the statistics screen, by chapter.
     */
    int[] stage_prize = {1000, 1250, 1500, 1750, 2000, 2250, 2500, 2750, 3000, 3250, 3500, 3750,
            4000, 4250, 4500};

    /**
     * Damage the shield takes off each hit, by shield level. It stays at or below the weakest
     * enemy hit (50), so a blocked hit never heals.
     */
    int[] def_dunpai = {0, 10, 20, 30, 40, 45, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50};

    /**
     * Extra blood from the armour, indexed by armour level minus one.
     */
    int[] bloodnum_yifu = {200, 400, 600, 800, 1000, 1200, 1400, 1600, 1800, 2000, 2200, 2400};
}

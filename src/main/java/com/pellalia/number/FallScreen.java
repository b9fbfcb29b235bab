/*
 * Runs one level of falling shapes. The constructor sets the difficulty from the level and rolls a
 * shape kind for each shape. show() builds the HUD and schedules timed actions on frontGroup,
 * which the stage's act loop then runs. Hole shapes go into four fixed slots in bottomGroup, and
 * falling shapes drop from the top in one of three columns, each given this screen through
 * setScreen. The public matched, addHole and lostHeart methods move the level along, and matched
 * ends it when every shape is matched or no hearts remain.
 */
package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class FallScreen implements Screen {
    int level;
    MyStage stage;
    Group bottomGroup, frontGroup;
    TImage progress;
    /**
     * Screen positions of the four hole slots, indexed the same way as holeUsed.
     */
    final int[][] hole_pos = {{60, 134}, {60, 340}, {923, 134}, {923, 340}};

    public FallScreen(int level) {
        // The stored level wraps modulo the mode-2 maximum, but the tiers below test the unreduced
        // argument: below 5 gives 8 shapes and 2 holes, below 12 gives 15 shapes and 3 holes, and
        // anything higher gives 25 shapes and 4 holes.
        this.level = level % SelectScreen.max_level[2];
        if (level < 5) {
            max_hole = 2;
            totalCount = 8;
            speed = 0.7f;
            totalKind = 3;
            delayTime = 4;
        } else if (level < 12) {
            totalCount = 15;
            max_hole = 3;
            speed = 1f;
            totalKind = 5;
            delayTime = 3;
        } else {
            speed = 1.5f;
            totalCount = 25;
            max_hole = 4;
            totalKind = 7;
            delayTime = 2;
        }
        levData = new int[totalCount];
        for (int i = 0; i < totalCount; i++) {
            // MathUtils.random(int) is inclusive, so totalKind 3 yields kinds 0 to 3, which is
            // four kinds.
            levData[i] = MathUtils.random(totalKind);
        }
    }

    int totalKind, totalCount, max_hole;
    float speed, delayTime;
    ArrayList<TImage> hearts = new ArrayList<TImage>();
    int[] levData;

    @Override
    public void show() {
        MyGame.mHandler.showBanner();
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        new TImage(MyUtils.getTexture("game_bg2.png")).add(stage);
        ImageFont fontbottom = new ImageFont(PopWindows.getRegion("num_game"), 0.7f);
        fontbottom.setText(level + 1 + "").pos(593, 579).addTo(stage.getRoot());


        new TImage(PopWindows.getRegion("game_bottom")).add(stage);
        new TImage(PopWindows.getRegion("word_left")).pos(858, 591).add(stage);
        progress = new TImage(PopWindows.getRegion("game_progress")).pos(916, 600).add(stage);

        bottomGroup = new Group();
        frontGroup = new Group();

        // Added after the background and before game_top and the back button, so shapes draw above
        // the backdrop and under the top bar, with the holes drawn beneath the falling shapes.
        stage.addActor(bottomGroup);
        stage.addActor(frontGroup);

        new TImage(PopWindows.getRegion("game_top")).pos(568, 557, Align.bottom).add(stage);
        new TImage(PopWindows.getRegion("btn_back")).add(stage).pos(7, 566).isButton(new TImage.TClickListener() {

            @Override
            public void onClicked(TImage b) {
                MyGame.mGame.setScreen(new SelectScreen(2));
            }
        }, 1);

        ImageFont font = new ImageFont(PopWindows.getRegion("num_game"), 0.7f);
        font.setText(level + 1 + "").color(MyUtils.getColor(125, 121, 35)).pos(442, 596).addTo(stage.getRoot());

        for (int i = 0; i < 3; i++) {
            hearts.add(new TImage(PopWindows.getRegion("game_heart")).origonCenter().pos(536 + i * 75, 577).add(stage.getRoot()));
        }

        // Hole i appears after 0.3*i seconds, so three holes appear at 0, 0.3 and 0.6 s.
        for (int i = 0; i < max_hole; i++) {
            frontGroup.addAction(Actions.delay(0.3f * i, new Action() {

                @Override
                public boolean act(float delta) {
                    addHole();
                    return true;
                }
            }));
        }

        // The first shape drops at once and each later one follows after delayTime seconds. The
        // fall_index guard keeps addShape from reading past levData.
        frontGroup.addAction(Actions.repeat(levData.length, Actions.sequence(new Action() {

            @Override
            public boolean act(float delta) {
                if (fall_index < levData.length) {
                    addShape();
                    fall_index++;
                }
                return true;
            }
        }, Actions.delay(delayTime))));

    }

    int fall_index;
    int hole_index;

    private void addShape() {
        // Columns 0 to 2 put the shape at x 300, 480 or 660 on the top edge, and type is drawn
        // from 0 to 7.
        int column = MathUtils.random(2);
        int kindShape = levData[fall_index];
        int type = MathUtils.random(7);
        MatchShape2 shape = new MatchShape2(kindShape, type, false);
        shape.setScreen(this);
        shape.setPosition(300 + column * 180, MyStage.HEIGHT);
        shape.speedY = -speed;
        frontGroup.addActor(shape);
        // Scales the bar to the share of shapes still to come: with 8 shapes, the first sets 7/8
        // and the last sets 0.
        progress.setScaleX((levData.length - fall_index - 1) * 1f / (levData.length));
    }

    int match_count = 0;

    public void matched() {
        match_count++;
        // isFinish stops a second success popup. The level is recorded as passed only while at
        // least one heart is left, and the number of remaining hearts goes to the popup.
        if ((match_count >= levData.length || hearts.size() == 0) && !isFinish) {
            isFinish = true;
            if (hearts.size() > 0) {
                Settings.passLevel(2, level);
            }
            PopWindows.showSuccess(stage.getRoot(), hearts.size(), 2, level);
        }
    }

    /**
     * 1 marks a slot that holds a hole shape; this class only ever sets entries, never clears
     * them.
     */
    int[] holeUsed = {0, 0, 0, 0};

    public void addHole() {
        // hole_index walks levData in the same order as the falling shapes, so no more holes are
        // created than there are shapes.
        if (hole_index >= levData.length) return;

        // collect free holes and pick one at random
        Array<Integer> freeHoles = new Array<Integer>();
        // A value of 1 marks an occupied slot. At least one slot must be free for
        // freeHoles.get(0), and there are only four slots.
        for (int i = 0; i < holeUsed.length; i++) {
            if (holeUsed[i] == 0) {
                freeHoles.add(i);
            }
        }

        // With exactly one free slot, the shuffle is skipped and that slot is used.
        if (freeHoles.size > 1) {
            freeHoles.shuffle();
        }

        // Starts at scale 0 and is revealed by comeOut. It is tracked in bottomArray as well as in
        // the group.
        MatchShape2 shape = new MatchShape2(levData[hole_index], 0, true);
        shape.setScale(0);
        shape.setPosition(hole_pos[freeHoles.get(0)][0], hole_pos[freeHoles.get(0)][1]);
        shape.hole_index = freeHoles.get(0);
        holeUsed[freeHoles.get(0)] = 1;
        shape.comeOut(0);
        hole_index++;
        bottomGroup.addActor(shape);
        bottomArray.add(shape);
    }

    Array<MatchShape2> bottomArray = new Array<MatchShape2>();

    /**
     * Does nothing once every heart is gone. Otherwise the last heart slides down 100 px while
     * fading over 0.3 s and is then removed. The check for zero hearts happens in matched.
     */
    public void lostHeart() {
        if (hearts.size() > 0) {
            MyUtils.playSound("lost_heart");
            TImage heart = hearts.remove(hearts.size() - 1);
            heart.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, -100, 0.3f), Actions.alpha(0, 0.3f)),
                    Actions.removeActor()));
        }
    }

    boolean isFinish = false;

    @Override
    public void render(float delta) {
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // Disposes the stage on every hide, and show() builds a new one.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

}

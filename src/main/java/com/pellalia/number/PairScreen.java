/*
 * Runs a pairing round: six PairButtons, each of three shape types shown twice, sit in a top and a
 * bottom row, and the player drags a line from one button onto another. The pressed button starts
 * the line and records itself in selectButtons. While dragging, enter and exit on other buttons
 * add or drop a second entry, and the itemGroup listener stretches the line to the pointer. On
 * release a type match keeps the line and adds two to matchCount, a mismatch shakes both buttons
 * and removes it, and three matches pass the level. show must run before render, and hide disposes
 * the stage.
 */
package com.pellalia.number;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.ImageFont;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.ParticleActor;
import com.game.theflash.TImage;

import java.util.ArrayList;
import java.util.List;

public class PairScreen implements Screen {

	MyStage stage;
	Group lineGroup = new Group();
	Group itemGroup = new Group();
	
	/**
	 * Line being dragged; created on touchDown and reset to null at every touchUp.
	 */
	TImage line;
	boolean hasSelectOne = false;
	/**
	 * First entry is the pressed button; a second entry is the button the pointer is currently
	 * over.
	 */
	Array<PairButton> selectButtons = new Array<PairScreen.PairButton>();
	Vector2 vector2 = new Vector2();
	
	final String[] buttonName = {"circle","cube","heart","hex","oval",
			"pen","semi","star","triangle"};
	int matchCount = 0;
	/**
	 * Center of the pressed button, the fixed end of the line while dragging and when snapping to
	 * the partner.
	 */
	float starx,stary;
	
	ArrayList<String> allLevels = new ArrayList<String>();
	
	int level;
	/**
	 * The index wraps at SelectScreen.max_level[0], so a lev equal to that count becomes 0.
	 */
	public PairScreen(int lev){
		level = lev % SelectScreen.max_level[0];
	}
	
	
	ParticleActor particleActor;
	
	
	@Override
	public void show() {

		MyGame.mHandler.showBanner();

		stage = new MyStage();
		Gdx .input.setInputProcessor(stage);
		
		
		new TImage(MyUtils.getTexture("game_bg1.png")).add(stage);
		
		
		new ImageFont(PopWindows.getRegion("num_game"),0.7f).setText(""+(level+1))
		.pos(593, 579).addTo(stage.getRoot());
		
		
		// lineGroup is added before itemGroup so lines render beneath the buttons; the bottom
		// image added after initLevel sits above both.
		stage.addActor(lineGroup);
		stage.addActor(itemGroup);
		
		
		initLevel();
		
		new TImage(PopWindows.getRegion("game_bottom2")).add(stage);
		
		
		itemGroup.addListener(new InputListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				if(line != null){
					// A pointer offset of (30, 40) from the start center gives a line width of 50,
					// rotated to that vector's angle.
					vector2.set(x-starx,y-stary);
					line.setWidth(vector2.len());
					line.rotation(vector2.angle());
				}
			}
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				
				// Accepting touchDown is what lets the group keep receiving touchDragged.
				return true;
			}
			
		});
		
		new TImage(PopWindows.getRegion("btn_back")).add(stage).pos(9,562)
		.isButton(new TImage.TClickListener() {
			
			@Override
			public void onClicked(TImage image) {
				MyGame.mGame.setScreen(new SelectScreen(0));
			}
		}, 1);
		
		particleActor = new ParticleActor();
		stage.addActor(particleActor);
		
		
	}
	/**
	 * Prints ordered selections of a, b, c, d for every length from 1 to 4.
	 */
	private void test(){
		List<Character> chs = new ArrayList<Character>();
		chs.add('a');
		chs.add('b');
		chs.add('c');
		chs.add('d');
		for(int i = 1 ; i <= chs.size() ; i++)  
			arrangeSelect(chs,new ArrayList<Character>(),i);  
	}
	
	/**
	 * Builds every 3-item combination of 0..7 (56 of them) and prints them in array-literal form
	 * such as {{0,1,2},{0,1,3},...}.
	 */
	private void getLevelData(){
		List<Integer> sources = new ArrayList<Integer>();
		for (int i = 0; i < 8; i++) {
			sources.add(i);
		}
		
		combinerSelect(sources, new ArrayList<Integer>(),
				sources.size(),3);
		String levels = "{";
		for (int i = 0; i < allLevels.size(); i++) {
			String entry = allLevels.get(i);
			levels += "{"+entry.substring(0, 1)+","+entry.substring(1, 2)+","+entry.substring(2, 3)+"},";
		}
		levels += "}";
		System.out.println(levels);
		
	}
	
	private void startEffectAt(float x,float y){
		startEffectAt(particleActor, x, y);
	}

	/**
	 * Starts the star effect at x, y in the particle actor; MatchScreen's matches use it too.
	 */
	static void startEffectAt(ParticleActor particleActor, float x,float y){
		ParticleEffect effect = new ParticleEffect();
		effect.load(Gdx.files.internal("particle/star.p"), Gdx.files.internal("particle"));
		effect.setPosition(x, y);
		particleActor.addParticle(effect);
		effect.start();
	}
	
	/**
	 * Each of the three pairs gets a top-row button at position i and a bottom-row button at a
	 * shuffled position 3..5. Adding 1 or 2 modulo 3 makes the second variant always differ from
	 * the first: player1 2 plus 2 gives 4 % 3 = 1.
	 */
	private void initLevel(){ 
		Array<Integer> disOder = new Array<Integer>();
		for (int i = 0; i < 3; i++) {
			disOder.add(i);
		}
		disOder.shuffle();
		// Random puzzle data; the field level is only used for the label and success window.
		int puzzle = MathUtils.random(Settings.levelData.length-1);
		for (int i = 0; i < 3; i++) {
			int player1 = MathUtils.random(2);
			new PairButton(Settings.levelData[puzzle][i], player1, i).add(itemGroup);
			new PairButton(Settings.levelData[puzzle][i], (player1+MathUtils.random(1, 2))%3,disOder.get(i)+3).add(itemGroup);
		}
		
	}
	
	
	public void showMatched(PairButton p1,PairButton p2){
		// Each match adds two buttons, so 6 means all three pairs are done.
		matchCount += 2;
		if(matchCount == 6) {
			Settings.passLevel(0, level);
			PopWindows.showSuccess(stage.getRoot(), 3, 0,level);
		}
	}
	
    /**
     * Prints every ordered selection of m items. Each call removes the chosen item from a copy, so
     * no item repeats and the caller's lists stay unchanged; four letters with m = 2 print 12
     * lines.
     */
    public <E> void  arrangeSelect(List<E> source,List<E> current,final int m)  
    {    
        if(current.size() == m) {
        for(E e:current) { 
        	System.out.print(e);
        }
        	System.out.println();
        }
        for(int i=0;i<source.size();i++)  
        {  
            List<E> copySource   =  new  ArrayList<E> (source);  
            List<E> copCurrent   =  new  ArrayList<E> (current);  
            copCurrent.add(copySource.get(i)); 
            copySource.remove(i); 
            arrangeSelect(copySource ,copCurrent ,m);  
        }  
    } 
    
    
    /**
     * Collects every m-item combination in index order: after index i is chosen, indices 0..i are
     * removed from the copy, so later picks come only from further right and "012" appears but
     * "102" does not.
     */
    public <E> void combinerSelect(List<E> dataSet,List<E> resultSet,final int n,final int m){    
        
        if(resultSet.size() == m){  
        	String temp = "";
            for(E e:resultSet){
            	temp += e;
                System.out.print(e);
            }
            allLevels.add(temp);
            System.out.println();  
        }  
          
        for(int i=0;i<dataSet.size();i++){  
            List<E> copyDataSet   =  new  ArrayList<E> (dataSet);  
            List<E> copyResultSet   =  new  ArrayList<E> (resultSet);  
            copyResultSet.add(copyDataSet.get(i));  
            for(int j = i;j>=0;j--){  
                copyDataSet.remove(j);  
            }  
            combinerSelect(copyDataSet,copyResultSet,n,m);  
        }  
    }

	
	@Override
	public void render(float delta) {
		stage.act();
		stage.draw();
		
	}


	@Override
	public void hide() {
		// The stage is released whenever another screen takes over; show builds a new one.
		dispose();
	}



	@Override
	public void pause() {
		
	}


	@Override
	public void resize(int width, int height) {
		
	}


	@Override
	public void resume() {
		
	}


	@Override
	public void dispose() {
		stage.dispose();
	}
	
	
	/**
	 * One shape button: type picks the shape name and decides a match, and position 0..5 picks its
	 * grid cell.
	 */
	public class PairButton extends TImage{
		int type;
		int position;
		boolean matched = false;
		boolean isSelected = false;
		public PairButton(int type,int player,int position) {
			// The region name is the shape name followed by the variant, e.g. "star" with variant
			// 1 gives "star1".
			super(PopWindows.getRegion(buttonName[type]+player));
			this.type = type;
			this.position = position;
			
			sizeScale(0.8f).origonCenter();
			// Columns are 300 apart from x 262 and rows 240 apart from y 463, so position 4
			// centers at (562, 223).
			setPosition((position%3)*300+262, 463-(position/3)*240, Align.center);
			
			this.addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					// A press starts a selection only when none is active and this button is
					// unmatched; returning false lets the touch pass on.
					if(!hasSelectOne && !matched){
						
						MyUtils.playSound("select");
						hasSelectOne = true;
						
						
						isSelected = true;
						selectButtons.add(PairButton.this);
						
						starx = getX(Align.center);
						stary = getY(Align.center);
						
						// The line starts as an 18x18 dot at the button's center and grows in
						// touchDragged.
						line = new TImage(MyUtils.getColorPointTexture(
								MyUtils.getColor(245, 248, 4))).size(18,18).origonCenter()
								.pos(getX(Align.center), getY(Align.center),Align.center)
								.add(lineGroup);
						addBeatAction();
						return true;
					}else{
						
						return false;
					}
				}
				
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer,
						int button) {

					// touchUp arrives at the pressed button because it took the touchDown; two
					// entries mean the pointer was over a partner at release.
					if(selectButtons.size == 2){
						hasSelectOne = false;
						
						
						if( selectButtons.get(0).type == selectButtons.get(1).type ){
							selectButtons.get(0).matched();
							selectButtons.get(1).matched();
							
							startEffectAt(getX(Align.center),getY(Align.center));
							startEffectAt(selectButtons.get(1).getX(Align.center),selectButtons.get(1).getY(Align.center));
							
							showMatched(selectButtons.get(0),selectButtons.get(1));
							
							// On a match the line snaps to the partner's center and stays in
							// lineGroup as the drawn connection.
							vector2.set(selectButtons.get(1).getX(Align.center)-starx,selectButtons.get(1).getY(Align.center)-stary);
							line.setWidth(vector2.len());
							line.rotation(vector2.angle());
							
							MyUtils.playSound("right");
						}
						else{
							selectButtons.get(0).shake();
							selectButtons.get(1).shake();
							line.remove();
							MyUtils.playSound("error");
						}
					}else{
						// Released with no partner: the pulse stops and the line is removed.
						hasSelectOne = false;
						isSelected = false;
						PairButton.this.clearActions();
						PairButton.this.setScale(1f);
						line.remove();
					}
					selectButtons.clear();
					line = null;
				}
				
				@Override
				public void enter(InputEvent event, float x, float y,
						int pointer, Actor fromActor) {
					// Only the first pointer changes the selection.
					if(pointer != 0)
						return;
					if(!isSelected && !matched){
					// If a partner is already held, a different button pops it and takes its
					// place; with only the pressed button held, this one becomes the partner.
					if(selectButtons.size==2){
						if(!selectButtons.get(1).equals(PairButton.this)){
							isSelected = true;
							selectButtons.pop();
							addBeatAction();
							selectButtons.add(PairButton.this);
						}
					}
					else if(selectButtons.size==1){
						isSelected = true;
						addBeatAction();
						selectButtons.add(PairButton.this);
					}
					}
				}
				
				@Override
				public void exit(InputEvent event, float x, float y, int pointer,
						Actor toActor) {
					// Leaving the current partner drops it and stops its pulse, so a release
					// elsewhere is not counted against it.
					if(selectButtons.size == 2 && selectButtons.get(1).equals(PairButton.this)){
						PairButton.this.clearActions();
						PairButton.this.setScale(1f);
						isSelected = false;
						selectButtons.pop();
					}
				}
				
			});
		}
		
		/**
		 * Pulses the scale up by 0.1 and back over 0.4 s until clearActions stops it.
		 */
		private void addBeatAction(){
			this.addAction(Actions.forever(Actions.sequence(
					Actions.scaleBy(0.1f, 0.1f,0.2f), 
					Actions.scaleBy(-0.1f, -0.1f,0.2f)
					)));
		}
		
		private void shake(){
			isSelected = false;
			clearActions();
			setScale(1f);
			// Rotates +15, -30, +15 twice, ending at the starting angle.
			this.addAction(Actions.repeat(2, Actions.sequence(
					Actions.rotateBy(15f, 0.1f),
					Actions.rotateBy(-30f, 0.2f),
					Actions.rotateBy(15f, 0.1f)
					)));
		}
		
		/**
		 * touchDown and enter both check matched, so a matched button can no longer be picked.
		 */
		private void matched(){
			
			isSelected = false;
			clearActions();
			setScale(1f);
			this.matched  = true;
		}
	}
}

# Run by exec-maven-plugin: unpacks the AARs, makes R and res.apk for Robolectric.
set -e
cd target
for a in dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  if [ -d $d/res ]; then aapt2 compile --dir $d/res -o $d.zip; R="$R -R $d.zip"; fi
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt2 compile --dir ../src/main/res -o app.zip
mkdir -p gen classes/com/android/tools
aapt2 link --auto-add-overlay --manifest ../src/main/AndroidManifest.xml $R -R app.zip \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} --java gen -o res.apk
javac -nowarn -d classes $(find gen -name '*.java')
echo android_resource_apk=$PWD/res.apk > classes/com/android/tools/test_config.properties
rm -r dependency

# Unpacks each AAR copied to target/aar-files: its classes.jar and libs/*.jar go into this module's classes,
# its res/, AndroidManifest.xml and R.txt into target/aars/<artifact> for aapt (app/aapt.sh).
import io, os, shutil, sys, zipfile

target = sys.argv[1]
classes = os.path.join(target, 'classes')
aars = os.path.join(target, 'aars')
shutil.rmtree(aars, ignore_errors=True)
os.makedirs(classes, exist_ok=True)
for name in sorted(os.listdir(os.path.join(target, 'aar-files'))):
    aar = zipfile.ZipFile(os.path.join(target, 'aar-files', name))
    out = os.path.join(aars, name[:-len('.aar')])
    for entry in aar.namelist():
        if entry.startswith('res/') or entry in ('AndroidManifest.xml', 'R.txt'):
            aar.extract(entry, out)
        elif entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
            jar = zipfile.ZipFile(io.BytesIO(aar.read(entry)))
            for member in jar.namelist():
                if member != 'META-INF/MANIFEST.MF':
                    jar.extract(member, classes)
